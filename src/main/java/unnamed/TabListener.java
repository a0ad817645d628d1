/*
 * Lets a screen react when BaseAct.selectTab picks a tab.
 */
package unnamed;

/**
 * Told which tab of the tab bar is shown: 0 songs, 1 videos, 2 lyrics, 3 gallery, 4 share.
 */
public interface TabListener
{
	void onTabSelected(int tabIndex);
}
