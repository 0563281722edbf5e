// Stands in for the maker's SDK (remote config, update check, links, reporting): its server requests.
package com.raldator.zh.bafenyilib.request;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class BFYRequest {
    public static void getTimeStamp(BFYRequestListener.TimeStampResult cb) {
        BFYMethod.WORKER.execute(() -> cb.onResult(true, String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /** The server sends nothing new: the stored parameters stay, only the fetch time is kept. */
    public static void getParams(String time, String lastUpdate, BFYRequestListener.GetParamsResult cb) {
        BFYMethod.WORKER.execute(() -> {
            PreferenceUtil.put("bfy_last_update", time);
            cb.onResult(false);
        });
    }
}
