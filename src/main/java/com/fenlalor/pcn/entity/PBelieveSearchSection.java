/*
 * Wraps PBelieveSearchBean results for a sectioned list: one constructor builds a header row from
 * a title, the other an item row.
 */
package com.fenlalor.pcn.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PBelieveSearchSection extends SectionEntity<PBelieveSearchBean> {
    public PBelieveSearchSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public PBelieveSearchSection(PBelieveSearchBean friendInfo) {
        super(friendInfo);
    }
}
