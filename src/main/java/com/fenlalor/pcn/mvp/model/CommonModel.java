package com.fenlalor.pcn.mvp.model;

import com.fredy.mvp.Model;

/**
 * MVP中的M，Model层主要处理数据
 *
 */

public class CommonModel implements Model {
}
