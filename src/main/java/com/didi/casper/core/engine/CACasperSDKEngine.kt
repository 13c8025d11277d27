/*
 * Holds the SDK's global config and hands handler and render engine registration to
 * CAHandlerFactory, which looks render engines up by name. A card request goes through the
 * registered network handler. A successful card list is cached under its group code, and the
 * outcome is then sent as a tracking event to the registered service handler.
 */
package com.didi.casper.core.engine

import com.didi.casper.core.base.protocol.CasperServiceProtocol
import com.didi.casper.core.config.CACasperConfig
import com.didi.casper.core.loader.cache.CasperCache
import com.didi.casper.core.model.CasperCardRequest
import com.didi.casper.core.network.api.CasperNetworkProtocol
import com.didi.casper.core.render.CARenderEngineFactory
import com.didi.casper.core.render.CARenderEngineProtocol

object CACasperSDKEngine {

    /**
     * Stays unset until initSDKEnvironmentWithConfig runs, and reading it earlier through
     * getCACasperConfig throws UninitializedPropertyAccessException.
     */
    private lateinit var config: CACasperConfig

    fun initSDKEnvironmentWithConfig(cfg: CACasperConfig) {
        config = cfg
    }

    fun registerRenderEngine(
        engineName: String, renderEngineClazz: Class<out CARenderEngineProtocol>
    ) {
        CAHandlerFactory.registerRenderEngine(engineName, renderEngineClazz)
    }

    fun getRenderEngineInstance(engineName: String): CARenderEngineProtocol? {
        return CARenderEngineFactory.createInstance(CAHandlerFactory.classForEngineName(engineName))
    }

    fun registerHandler(handler: Any, protocol: Class<*>) {
        CAHandlerFactory.registerHandler(handler, protocol)
    }

    fun handlerForProtocol(protocol: Class<*>): Any? {
        return CAHandlerFactory.handlerForProtocol(protocol)
    }

    fun getCACasperConfig(): CACasperConfig {
        return config
    }

    /**
     * Loads the cards of the request's group through the registered network handler, keeps them
     * in CasperCache and reports the outcome to the registered service handler.
     */
    fun execute(request: CasperCardRequest) {
        val groupCode = request.cardInfo.groupCode
        val network = handlerForProtocol(CasperNetworkProtocol::class.java) as CasperNetworkProtocol?
        if (network == null) {
            reportCards(groupCode, null)
            return
        }
        // A reply counts as success only when errno is 0. Its data array is then cached as JSON
        // text and its size reported, so three cards give count 3.
        network.request(CARDS_PATH, mapOf("group_code" to groupCode)) { reply ->
            val cards = reply?.takeIf { it.get("errno")?.asInt == 0 }?.getAsJsonArray("data")
            if (cards != null) {
                CasperCache.saveCards(groupCode, cards.toString())
            }
            reportCards(groupCode, cards?.size())
        }
    }

    /**
     * A null count marks failure and is sent as count 0, so an empty successful list is told apart
     * only by success being true.
     */
    private fun reportCards(groupCode: String, count: Int?) {
        (handlerForProtocol(CasperServiceProtocol::class.java) as CasperServiceProtocol?)?.trackEvent(
            "casper_card_request",
            mapOf("group_code" to groupCode, "success" to (count != null), "count" to (count ?: 0))
        )
    }

    private const val CARDS_PATH = "casper/cards"
}
