// Stands in for the maker's SDK (remote config, update check, links, reporting): request callbacks.
package com.raldator.zh.bafenyilib.request;

public interface BFYRequestListener {
    interface TimeStampResult {
        void onResult(boolean isSuccess, String timeStr);
    }

    interface GetParamsResult {
        void onResult(boolean isUpdate);
    }
}
