// Stands in for the maker's SDK (remote config, update check, links, reporting): its callbacks.
package com.raldator.zh.bafenyilib;

import com.raldator.zh.bafenyilib.util.Enum;

public interface BFYMethodListener {
    interface ITenseCityCallback {
        void onShowResult(boolean isTenseCity, boolean isFlag, String phone, String downLoadUrl);
    }

    interface IUpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }
}
