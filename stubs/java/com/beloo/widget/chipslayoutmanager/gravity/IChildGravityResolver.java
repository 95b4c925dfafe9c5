// Stand-in for ChipsLayoutManager (IChildGravityResolver): the gravity of one item within its row.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
