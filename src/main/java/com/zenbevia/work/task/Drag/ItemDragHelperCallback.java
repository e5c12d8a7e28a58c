/*
 * Drag rules for DragNDropAdapter rows: entries move up or down, headers get no movement, and
 * swiping is off. Long-press dragging is disabled here, so a drag has to be started from outside.
 * Each step is delegated to onItemMove, whose false return refuses the move.
 */
package com.zenbevia.work.task.Drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目可上下拖动（由长按开始），分组表头不动
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    private final DragNDropAdapter adapter;

    public ItemDragHelperCallback(DragNDropAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero drag flags make headers immovable; swipe flags are always zero.
        return makeMovementFlags(viewHolder.getItemViewType() == DragNDropAdapter.TYPE_GROUP ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging starts only through an explicit startDrag call.
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder target) {
        // Uses the positions at the moment of the step; a false result leaves the rows in place.
        return adapter.onItemMove(from.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
