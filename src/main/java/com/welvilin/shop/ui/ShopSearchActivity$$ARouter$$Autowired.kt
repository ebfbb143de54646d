/*
 * Copies Intent extras into ShopSearchActivity's fields through ARouter's ISyringe injection.
 */
package com.welvilin.shop.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ShopSearchActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ShopSearchActivity
        // If the "kind" extra is missing, searchKind keeps its current value. If "name" is
        // missing, searchName becomes null.
        substitute.searchKind = substitute.intent
            .getIntExtra("kind", substitute.searchKind)
        substitute.searchName = substitute.intent
            .getStringExtra("name")
    }
}
