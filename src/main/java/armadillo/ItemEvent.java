package armadillo;

import com.sytero.ali.Model.XStoreInfo;

/**
 * Something that happened to one store item.
 */
public class ItemEvent implements ListEvent {

    public final XStoreInfo.data item;

    public ItemEvent(XStoreInfo.data item) {
        this.item = item;
    }
}
