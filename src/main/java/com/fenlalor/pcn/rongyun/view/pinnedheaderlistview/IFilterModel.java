/*
 * Single-method contract: each implementer supplies its own key string through getFilterKey.
 */
package com.fenlalor.pcn.rongyun.view.pinnedheaderlistview;

/**
 * 可按关键字过滤的列表项
 */
public interface IFilterModel {
    String getFilterKey();
}
