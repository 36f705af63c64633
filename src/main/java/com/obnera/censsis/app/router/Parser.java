/*
 * Splits a route URL into protocol, host, path and a single data parameter, stopping at the first
 * part that is missing and returning what was filled so far.
 */
package com.obnera.censsis.app.router;

import android.text.TextUtils;

import com.obnera.censsis.content.BaseConstant;

import java.util.HashMap;

/**
 * 解析器
 */
public class Parser {

    public ParsedParams parse(String url) {
        ParsedParams parsedParams = new ParsedParams();
        // Empty or protocol-less input yields an empty ParsedParams, never null.
        if (TextUtils.isEmpty(url)) return parsedParams;
        if (!url.contains(Router.PROTOCOL_SEPARATION)) return parsedParams;

        String[] protocolAfter = url.split(Router.PROTOCOL_SEPARATION, 2);
        parsedParams.setProtocol(protocolAfter[0]);

        String hostPathData = protocolAfter[1];
        if (TextUtils.isEmpty(hostPathData)) return parsedParams;

        if (!hostPathData.contains(Router.PATH_SEPARATION)) {
            parsedParams.setHost(hostPathData);
            return parsedParams;
        }

        String[] hostAfter = hostPathData.split(Router.PATH_SEPARATION, 2);
        parsedParams.setHost(hostAfter[0]);

        String pathData = hostAfter[1];
        if (TextUtils.isEmpty(pathData)) return parsedParams;

        if (!pathData.contains(Router.QUESTION_MARK)) {
            parsedParams.setPath(pathData);
            return parsedParams;
        }

        // The split uses ?data= rather than a bare ?, so any other query stays inside the path.
        String[] pathAfter = pathData.split(Router.QUESTION_REGEX, 2);
        parsedParams.setPath(pathAfter[0]);
        // 含 "?" 但没有 "data=" 参数时没有第二段
        String datas = pathAfter.length > 1 ? pathAfter[1] : null;
        if (TextUtils.isEmpty(datas)) return parsedParams;
        HashMap<String, Object> paramsMap = new HashMap<>();
        parsedParams.setDatas(paramsMap);
        paramsMap.put(BaseConstant.URI_DATA, datas);

        return parsedParams;
    }

}
