package com.didi.casper.core.loader.cache

import android.content.Context
import android.content.SharedPreferences
import com.didi.casper.core.engine.CACasperSDKEngine
import java.util.concurrent.ConcurrentHashMap

/**
 * The cards last loaded for each group (as their JSON), kept on disk across starts.
 */
object CasperCache {

    private val cards = ConcurrentHashMap<String, String>()

    /**
     * Looked up through the engine's config on each call, not kept here.
     */
    private fun store(): SharedPreferences =
        CACasperSDKEngine.getCACasperConfig().context.getSharedPreferences("casper_cards", Context.MODE_PRIVATE)

    /**
     * Loads the cards kept on disk by earlier starts.
     */
    fun preloadCards() {
        // The cast holds while saveCards is the only writer of this store; a value of another type
        // would throw.
        store().all.forEach { (groupCode, json) -> cards[groupCode] = json as String }
    }

    fun saveCards(groupCode: String, json: String) {
        // Memory is updated first, so getCards sees the new cards at once; apply writes them to
        // disk in the background.
        cards[groupCode] = json
        store().edit().putString(groupCode, json).apply()
    }

    fun getCards(groupCode: String): String? = cards[groupCode]
}
