package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 访客密码
 *
 */
data class VisitorEntity(
    val visitorName: String,//访客姓名
    val address: String,//地址
    val PASSWORD: String,//密码
    val startTime: String,//开始时间
    val communityName: String,//小区
    val id: String,//访客记录id
    val state: String,//状态
    val endTime: String,//截止时间
    val visitorPhone: String,//访客手机号
    val type: String,//类型
    val visitorSex: String,//访客性别
    val isUsed: Int,
    val status: Int//密码状态
) : Serializable
