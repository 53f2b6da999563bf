package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by the registry): marks an activity
 * whose layout keeps the device's own density instead of being adapted to the design size. No
 * density adaptation runs in this build, so every screen already keeps it.
 */
public interface CancelAdapt {
}
