/*
 * Adapts MyWealthBottomBean to a sectioned list entity. One constructor passes a header flag and
 * title on to SectionEntity, and the other wraps a bean as an item row.
 */
package com.fenlalor.pcn.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class WealthSection extends SectionEntity<MyWealthBottomBean>{

    public WealthSection(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public WealthSection(MyWealthBottomBean bean) {
        super(bean);
    }
}
