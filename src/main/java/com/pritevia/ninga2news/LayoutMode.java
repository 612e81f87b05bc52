package com.pritevia.ninga2news;

/**
 * How LifecycleHelper.setupContentLayout treats a screen's content layout. NONE keeps just what the
 * layout file holds.
 */
public enum LayoutMode {
	NONE
}
