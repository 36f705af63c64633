package com.obnera.censsis.utils;

/**
 * Where a page bundle is read from.
 */
public enum ScriptType {
    ASSET,
    FILE
}
