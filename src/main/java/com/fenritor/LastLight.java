/*
 * Each server tick, when exactly one player is online, this shows that player a one-time message,
 * keeps regeneration on them and makes nearby ageable mobs glow. The wasAlone flag remembers
 * whether the previous tick also had a lone player, so the message appears only when the server
 * first becomes solitary. Any other player count, including zero, clears the flag.
 */
package com.fenritor;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LastLight implements ModInitializer {

	public static final String MOD_ID = "lastlight";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private boolean wasAlone = false;

	@Override
	public void onInitialize() {
		LOGGER.info("Last Light initialized.");

		ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
	}

	private void onServerTick(MinecraftServer server) {
		List<ServerPlayer> players = server.getPlayerList().getPlayers();

		if (players.size() == 1) {
			ServerPlayer player = players.get(0);

			if (!wasAlone) {
				wasAlone = true;
				player.sendSystemMessage(
					Component.literal("You are the last light. The world is yours alone.")
						.withStyle(ChatFormatting.GOLD, ChatFormatting.ITALIC),
					true
				);
			}

			// The 100-tick effect is reapplied every tick, so it stays up while the player is
			// alone and fades about five seconds after that stops.
			player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0, true, false, false));

			ServerLevel level = (ServerLevel) player.level();
			// The box reaches 16 blocks past the player's hitbox on every side.
			AABB area = player.getBoundingBox().inflate(16.0);

			List<AgeableMob> mobs =
				level.getEntitiesOfClass(AgeableMob.class, area);

			for (AgeableMob mob : mobs) {
				mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 60, 0, true, false, false));
			}

		} else {
			wasAlone = false;
		}
	}
}
