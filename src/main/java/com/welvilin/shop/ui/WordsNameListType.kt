package com.welvilin.shop.ui

import com.google.gson.reflect.TypeToken
import com.welvilin.android.commonmodule.entity.WordsNameEntity

/**
 * Gson 类型标记：WordsNameEntity 列表
 */
class WordsNameListType : TypeToken<ArrayList<WordsNameEntity>>()
