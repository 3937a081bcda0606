/*
 * Captures a tab list, the selected tab index, a badge flag, an x_2 value and a k handler at
 * construction. Each invoke() hands all five, unchanged, to
 * TabHomeViewKt$TabHomeView$2.TabHomeView$lambda$4 and returns its result.
 */
package co.garrebex.remote.firetv.ui.screen.home.tab;

import A3.x_2;

import ac.a_2;
import ac.k;

import java.util.List;

public final class TabHomeViewFunction implements a_2 {
    public final x_2 listState;
    public final k onSelect;
    public final boolean showBadge;
    public final int selectedTab;
    public final List tabItems;

    public TabHomeViewFunction(List list, int i, boolean showBadge, x_2 listState, k onSelect) {
        this.tabItems = list;
        this.selectedTab = i;
        this.showBadge = showBadge;
        this.listState = listState;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        x_2 listState = this.listState;
        k onSelect = this.onSelect;
        // Arguments go out in constructor order, so the target's parameter order must stay in step
        // with the constructor.
        return TabHomeViewKt$TabHomeView$2.TabHomeView$lambda$4(this.tabItems, this.selectedTab, this.showBadge, listState, onSelect);
    }
}
