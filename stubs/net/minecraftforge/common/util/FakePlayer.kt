// Stand-in for Forge's fake player, a player that no person controls.
package net.minecraftforge.common.util

import com.mojang.authlib.GameProfile
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.ServerLevel

/**
 * Ignores both arguments, unlike Forge's, which builds a server player from them.
 */
class FakePlayer(level: ServerLevel, profile: GameProfile) : Player()
