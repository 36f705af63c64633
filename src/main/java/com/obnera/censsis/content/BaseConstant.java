/*
 * Shared string keys and texts. URI_URL names the intent extra Router passes to
 * SuperReactActivity, URI_DATA is the key Parser uses for the data parameter, and the APPINFO
 * names are the keys of the map AppModule returns.
 */
package com.obnera.censsis.content;

public class BaseConstant {

    public static final String BUNDLE_NAME_SUFFIX = ".bundle";

    public static final String REACT_SCHEME = "react";

    public static final String DEFAULT = "default";

    public static final String URI_URL = "url";
    public static final String URI_APPINFO = "appinfo";
    public static final String URI_DATA = "data";
    public static final String URI_PROTOCOL = "protocol";
    public static final String URI_HOST = "host";
    public static final String URI_PATH = "path";
    public static final String URI_MODULE = "module";
    public static final String URI_PAGE = "page";

    /**
     * Toast shown by Router.navigate when starting the page throws.
     */
    public static final String ERROR_OPEN_FAIL = "页面打开失败";

    public static final String MODULE_NAME = "moduleName";

    /**
     * Also the substring AppModule looks for in the package name to set the test flag.
     */
    public static final String APPINFO_TEST = "test";
    public static final String APPINFO_SCREENWIDTH = "screenWidth";
    public static final String APPINFO_SCREENHEIGHT = "screenHeight";
    public static final String APPINFO_SCALE = "scale";
    public static final String APPINFO_UNIQUEID = "uniqueId";
    public static final String APPINFO_DEBUG = "debug";
    public static final String APPINFO_ANDROIDSDKINT = "androidSdkInt";
    public static final String APPINFO_APPVERSION = "appVersion";
    public static final String APPINFO_SUFFIX = "suffix";
    public static final String APPINFO_APPCODE = "appCode";

}
