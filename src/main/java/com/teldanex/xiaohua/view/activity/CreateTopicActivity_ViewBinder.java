/*
 * Butter Knife entry point that creates a CreateTopicActivity_ViewBinding for the given activity
 * and view source.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CreateTopicActivity_ViewBinder implements ViewBinder<CreateTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateTopicActivity target, Object source) {
    return new CreateTopicActivity_ViewBinding<>(target, finder, source);
  }
}
