// Stand-in for krealmextensions (com.vicpin.krealmextensions): Kotlin helpers over the Realm stand-in.
package com.vicpin.krealmextensions

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.annotations.PrimaryKey

/** Marks a model whose @PrimaryKey field gets the next free value from initPk before it is stored. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AutoIncrementPK

fun RealmObject.getRealmInstance(): Realm = Realm.getDefaultInstance()

/** Runs the action in one write transaction, then closes the instance. */
fun Realm.transaction(action: (Realm) -> Unit) {
    use { executeTransaction { realm -> action(realm) } }
}

/** Sets the @PrimaryKey field to one more than the largest stored key (1 when none is stored). */
fun <T : RealmObject> T.initPk(realm: Realm) {
    val key = javaClass.declaredFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) } ?: return
    key.isAccessible = true
    val next = (realm.where(javaClass).findAll().maxOfOrNull { (key.get(it) as Number).toLong() } ?: 0L) + 1
    key.set(this, if (key.type == Long::class.javaPrimitiveType || key.type == Long::class.javaObjectType) next else next.toInt())
}

/** The first stored object of this class that the query's conditions match, or null. */
fun <T : RealmObject> T.queryFirst(query: (RealmQuery<T>) -> Unit): T? =
    getRealmInstance().use { realm -> realm.where(javaClass).also(query).findFirst() }
