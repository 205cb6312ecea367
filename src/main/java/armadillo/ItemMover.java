package armadillo;

public class ItemMover implements ListAdapter.EventHandler {
    @Override
    public void move(ListAdapter listAdapter, ListEvent listEvent) {
        // Both casts throw unless this handler is only registered for a GridAdapter that gets
        // ItemEvents.
        ItemEvent itemEvent = (ItemEvent) listEvent;
        GridAdapter gridAdapter = (GridAdapter) listAdapter;
        // The position is read before removeItem, so the item goes back where the adapter's
        // position pointed before the removal.
        int position = gridAdapter.getPosition();
        gridAdapter.removeItem(itemEvent);
        gridAdapter.insertItem(itemEvent, position);
    }
}
