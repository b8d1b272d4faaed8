/*
 * Seeds the Realm database with seven Level rows, each written in its own transaction. Each row is
 * checked against the Realm schema. It is written as an upsert when its class has a primary key,
 * and as a plain insert otherwise.
 */
@file:JvmName("DbHelperKt")

package com.lorrotro.fillapps.db

import com.vicpin.krealmextensions.AutoIncrementPK
import com.vicpin.krealmextensions.getRealmInstance
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.transaction

fun initDB() {
	val levels = ArrayList<Level>()
        for (i in 0 until 7) {
            val level = Level().apply {
                // This gives levelIds 0, 4, 8 and so on up to 24, with currencyIds 0 to 6.
                levelId = i * 4
                currencyId = i
            }
            levels.add(level)
        }

        for (level in levels) {
            level.getRealmInstance().transaction { realm ->
                // Models marked for auto-increment get their next primary key before being stored
                if (level.javaClass.declaredAnnotations.filter { it.annotationClass == AutoIncrementPK::class }.isNotEmpty()) {
                    level.initPk(realm)
                }
                val className = level.javaClass.simpleName
                // Throws IllegalArgumentException when Level is missing from the schema, which
                // ends that transaction and skips the remaining rows.
                if (realm.schema.get(className) == null) {
                    throw IllegalArgumentException(className + " is not part of the schema for this Realm. Did you added realm-android plugin in your build.gradle file?")
                }
                // With a primary key, rerunning initDB overwrites the rows with matching keys.
                // Without one, each run adds seven new rows.
                if (realm.schema.get(className).hasPrimaryKey()) {
                    realm.copyToRealmOrUpdate(level)
                } else {
                    realm.copyToRealm(level)
                }
            }
        }
}
