package com.ibm.crossworlds.jdbc.sample;

import com.ibm.crossworlds.jdbc.base.BaseConnection;

/** Connection class of the driver whose root name is Sample. */
public class SampleConnection extends BaseConnection {
}
