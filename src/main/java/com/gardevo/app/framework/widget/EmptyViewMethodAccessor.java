/*
 * Lets a list view intercept setEmptyView while still reaching the superclass implementation
 * through a separate method.
 */
package com.gardevo.app.framework.widget;

import android.view.View;

public interface EmptyViewMethodAccessor {

	/**
	 * Intercepts ListView.setEmptyView
	 */
    public void setEmptyView (View emptyView);
    
	/**
	 * Must call super.setEmptyView
	 */
    public void setEmptyViewInternal (View emptyView);

}
