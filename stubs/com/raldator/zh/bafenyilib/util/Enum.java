// Stands in for the maker's SDK (remote config, update check, links, reporting): its enums.
package com.raldator.zh.bafenyilib.util;

public class Enum {
    public enum UrlType {UrlTypeUserAgreement, UrlTypePrivacy}

    public enum ShowUpdateType {ShowUpdateTypeNone, ShowUpdateTypeUpdate, ShowUpdateTypeForce}
}
