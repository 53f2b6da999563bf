/*
 * Empty class with no fields or methods, so only its type can carry meaning.
 */
package com.renvovio.sport.bean;

public class LoginSuccessBean {
}
