/*
 * Holds one app-wide achievement bus, made on first read by the public factory.
 */
@file:JvmName("AchievementBus")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.data.model.achievement.Achievement

val busAchievementAchieved: EventBus<Achievement> by lazy { createAchievementBus() }

fun createAchievementBus(): EventBus<Achievement> = EventBus("achievementAchieved", 0)
