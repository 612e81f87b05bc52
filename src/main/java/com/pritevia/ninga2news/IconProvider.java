/*
 * Looks up a drawable by name in the app's package and loads it with the context's theme; an
 * unknown name yields id 0, which getDrawable rejects.
 */
package com.pritevia.ninga2news;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads the app's drawables by name. */
public class IconProvider {

	public Drawable getIcon(Context context, String name) {
		return context.getResources().getDrawable(
				context.getResources().getIdentifier(name, "drawable", context.getPackageName()),
				context.getTheme());
	}
}
