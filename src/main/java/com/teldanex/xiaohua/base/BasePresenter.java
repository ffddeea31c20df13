/*
 * An empty base class with no members of its own.
 */
package com.teldanex.xiaohua.base;

public class BasePresenter {
}
