package com.fenvinix.store

import com.elmeren.jqz.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

@OptIn(KoinInternal::class)
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    @get:Rule
    val app = AppRule()

    /**
     * The graph the application starts resolves every definition: each presenter gets a view of
     * its contract, as the screens inject it with parametersOf(this).
     */
    @Test
    fun everyDefinitionOfTheStartedGraphResolves() {
        val scope = GlobalContext.get().scopeRegistry.rootScope
        val definitions = scope._scopeDefinition.definitions
        val failures = definitions.mapNotNull { definition ->
            val type = definition.primaryType.java
            val view = viewOf(type)
            runCatching {
                @Suppress("UNCHECKED_CAST")
                scope.get(definition.primaryType as KClass<Any>, definition.qualifier) {
                    if (view == null) parametersOf() else parametersOf(view)
                }
            }.exceptionOrNull()?.let { "${type.name}: $it" }
        }
        assertEquals(emptyList<String>(), failures)
        assert(definitions.size > 100) { "only ${definitions.size} definitions" }
    }

    /**
     * A stand-in for the View interface of the contract [type] belongs to, else for the view its
     * constructor takes first (a view model's page view), or null.
     */
    private fun viewOf(type: Class<*>): Any? {
        val view = type.enclosingClass?.declaredClasses?.firstOrNull { it.simpleName == "View" && it.isInterface }
            ?: type.constructors.firstOrNull()?.parameterTypes?.firstOrNull { it.isInterface && it.simpleName.endsWith("View") }
            ?: return null
        return Proxy.newProxyInstance(view.classLoader, arrayOf(view)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> view.name
                else -> when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    java.lang.Float.TYPE -> 0f
                    java.lang.Double.TYPE -> 0.0
                    else -> null
                }
            }
        }
    }
}
