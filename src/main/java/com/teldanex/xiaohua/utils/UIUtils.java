/*
 * Declares an empty class with no fields or methods.
 */
package com.teldanex.xiaohua.utils;

public class UIUtils {
}
