package com.torvilor.netgearup.core.model.vo.networkmap;

/**
 * Kind of a fixed node of the network map, which decides the HTML drawn for it.
 */
public enum NodeType {
    internet,
    router
}
