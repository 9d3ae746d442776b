// Stand-in for Mojang's PoseStack (drawing is left out).
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
