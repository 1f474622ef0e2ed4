/*
 * Holds the package names of the apps where the bubble is offered. If no set is given, it defaults
 * to thirteen app packages defined on AppAccessibilityService. The constructor copies its argument
 * into a read-only set. packages hands out editable copies, and contains lets callers write name
 * in apps.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import ai.renratia.datingcopilot.AppAccessibilityService
import com.squareup.moshi.JsonClass

/**
 * Reflects which apps should show the bubble.
 */
@JsonClass(generateAdapter = true)
class ShowBubbleApps @JvmOverloads constructor(
    packages: Set<String> = setOf(
        AppAccessibilityService.badooPackage,
        AppAccessibilityService.bumblePackage,
        AppAccessibilityService.happnPackage,
        AppAccessibilityService.hingePackage,
        AppAccessibilityService.instagramPackage,
        AppAccessibilityService.messagesPackage,
        AppAccessibilityService.messengerPackage,
        AppAccessibilityService.signalPackage,
        AppAccessibilityService.snapchatPackage,
        AppAccessibilityService.telegramPackage,
        AppAccessibilityService.tinderPackage,
        AppAccessibilityService.wechatPackage,
        AppAccessibilityService.whatsappPackage,
    ),
) {

    /**
     * Package names of apps.
     */
    val packages_: Set<String> = packages.toSet()

    /**
     * Each read builds a new LinkedHashSet in packages_ order, so editing the returned set never
     * changes this object.
     */
    val packages: MutableSet<String>
        get() = LinkedHashSet(packages_)

    /**
     * Matches exact package strings, so lookups are case-sensitive.
     */
    operator fun contains(packageName: String): Boolean = packages_.contains(packageName)
}
