// Stand-in for the AnyLayer dialog library (per.goweii.anylayer): the click listener type.
package per.goweii.anylayer;

import android.view.View;

public class LayerManager {
    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }
}
