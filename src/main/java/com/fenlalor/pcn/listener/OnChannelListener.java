package com.fenlalor.pcn.listener;

/**
 * 编辑，修改和移动Item的接口
 */

public interface OnChannelListener {

    /**
     * 移动Item调用
     * @param fromPosition  原始位置
     * @param toPosition    移动后位置
     * */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 点击编辑菜单调用
     * @param squareBean    点广场点击的数据
     * @param position      点击控件的位置
     * */
    void onEditLabel(boolean fromTop, String squareBean, int position);

    /**
     * 修改频道调用
     * @param value         返回修改后的值
     * @param position      控件修改后的位置
     * */
    void onModifyLabel(int position, String value);

    /**
     * 删除频道
     * 拖动到不可拖动的ItemView上停止拖动
     * */
    void onDeleteLabel(int id);
}
