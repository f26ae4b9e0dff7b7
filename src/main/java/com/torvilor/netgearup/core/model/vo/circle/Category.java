package com.torvilor.netgearup.core.model.vo.circle;

/**
 * A parental control category as listed by the cloud. Callers only pass it around in lists.
 */
public class Category {
}
