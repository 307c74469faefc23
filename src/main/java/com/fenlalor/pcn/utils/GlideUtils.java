/*
 * Builds Glide request options that show one bundled image both while loading and when loading
 * fails. Each call returns a new RequestOptions, so a caller can chain more settings onto it.
 */
package com.fenlalor.pcn.utils;

import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;

public class GlideUtils {

    /**
     * 加载失败和数据为空时显示的默认图片
     */
    public static RequestOptions showPlaceHodlerAndErrorPic() {
        return new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);
    }

    /**
     * 默认群头像
     */
    public static RequestOptions showDefaultGroupPic() {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_group_default)
                .error(R.mipmap.ic_group_default);
    }
}
