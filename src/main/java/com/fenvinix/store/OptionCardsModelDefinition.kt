/*
 * Koin definition lambda that builds an OptionCardsModel from one dependency resolved by the
 * container.
 */
package com.fenvinix.store

import com.fenvinix.store.optionCards.OptionCardsModel
import org.koin.core.definition.Definition

val OptionCardsModelDefinition:Definition<OptionCardsModel> = { OptionCardsModel(get()) }
