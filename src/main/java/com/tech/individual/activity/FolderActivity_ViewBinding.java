/*
 * Looks up a FolderActivity's list and empty-state text by id and stores them in its fields.
 * unbind nulls them and throws when called twice.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  public FolderActivity_ViewBinding(FolderActivity target) {
    // The window's decor view is searched when no source is passed.
    this(target, target.getWindow().getDecorView());
  }

  public FolderActivity_ViewBinding(FolderActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws an exception naming the field.
    target.recyclerviewCommon = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerviewCommon'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewCommon = null;
    target.tvNodata = null;
  }
}
