/*
 * Holds compile-time int constants that identify integer resources by name; code reads them
 * statically, since the private constructor leaves no instance to create.
 */
package androidx.databinding.library.baseAdapters;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 2131427328;
  
  public static final int abc_config_activityShortDur = 2131427329;
  
  public static final int cancel_button_image_alpha = 2131427333;
  
  public static final int config_tooltipAnimTime = 2131427334;
  
  public static final int status_bar_notification_info_maxnum = 2131427351;
  
  /**
   * Private so the class only serves as a constant holder.
   */
  private R$integer() {}
}
