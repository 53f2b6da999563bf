/*
 * Declares an empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.renvovio.sport.bean;

public class FinishSelectMatchMessageInfo {
}
