/*
 * Builds a route URL in one static StringBuilder and opens it. protocol and url clear the builder,
 * while host and path append a segment plus a slash, so a chain has to start with one of the two
 * resetting calls. navigate then hands every URL that does not start with a slash to
 * SuperReactActivity.
 */
package com.obnera.censsis.app.router;

import android.content.Intent;

import com.obnera.censsis.MainApplication;
import com.obnera.censsis.app.framework.SuperReactActivity;
import com.obnera.censsis.app.global.Global;
import com.obnera.censsis.content.BaseConstant;

/**
 * 原生路由
 * 将构建得到的完整字符串传递到解析器解析成对象
 * 将构建转发页面
 */
public class Router {

    public static final String PROTOCOL_SEPARATION = "://";
    public static final String QUESTION_MARK = "?";
    public static final String QUESTION_REGEX = "\\?data=";
    public static final String PATH_SEPARATION = "/";
    public static final String POINT_MARK = ".";
    public static final String AND_MARK = "&";
    public static final String EQUAL_MARK = "=";

    private static Router instance;

    // 构建URL
    private static StringBuilder urlBuilder = new StringBuilder();

    private Router() {

    }

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                instance = new Router();
            }
        }
        return instance;
    }

    /**
     * 设置协议，清空之前构建的内容
     */
    public Router protocol(String protocol) {
        urlBuilder.delete(0, urlBuilder.length());
        urlBuilder.append(protocol).append(Router.PROTOCOL_SEPARATION);
        return this;
    }

    /**
     * 设置 host 或者说模块名
     */
    public Router host(String host) {
        urlBuilder.append(host).append(Router.PATH_SEPARATION);
        return this;
    }

    /**
     * 设置 path 或者说页面名
     */
    public Router path(String path) {
        urlBuilder.append(path).append(Router.PATH_SEPARATION);
        return this;
    }

    /**
     * 可以直接设置url地址
     */
    public Router url(String url) {
        urlBuilder.delete(0, urlBuilder.length());
        urlBuilder.append(url);
        return this;
    }

    /**
     * 进入url
     */
    public void navigate() {
        String url = urlBuilder.toString();
        try {
            // URLs beginning with a slash take no action here; everything else is opened in React.
            boolean isOriginPage = url.startsWith(Router.PATH_SEPARATION);
            if (!isOriginPage) {
                // 原生外协议，跳转到 SuperReactActivity
                Intent intent = new Intent(MainApplication.getInstance(), SuperReactActivity.class);
                // Needed because the activity is started from the application context, which has
                // no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(BaseConstant.URI_URL, url);
                MainApplication.getInstance().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Global.showToast(BaseConstant.ERROR_OPEN_FAIL);
        }
    }

    public ParsedParams parse(String url) {
        return new Parser().parse(url);
    }

}
