package torvonia.ca.listenandroid.media

import java.lang.reflect.Proxy

/**
 * A repository interface answered by [answer] (method name, arguments). The media layer only
 * reaches the data layer through these interfaces, so a test gives each call the data it needs.
 */
inline fun <reified T> repo(crossinline answer: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> T::class.java.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> answer(method.name, args ?: emptyArray())
        }
    } as T

/** A repository with nothing stored: "is…" checks answer false, everything else null. */
inline fun <reified T> emptyRepo(): T = repo { name, _ -> if (name.startsWith("is")) false else null }
