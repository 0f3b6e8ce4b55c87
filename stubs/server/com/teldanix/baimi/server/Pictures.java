package com.teldanix.baimi.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The pictures the server's data names (products, categories, banners, head pictures): each a
 * plain 240x240 PNG of one colour that follows from its name, with a lighter square inside.
 */
public class Pictures {
    static void register(StubServer server) {
        server.route("pic", new StubServer.Route() {
            @Override
            public Object answer(Call call) throws IOException {
                return png(call.get("name"));
            }
        });
    }

    static StubServer.Raw png(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        g.setColor(color);
        g.fillRect(0, 0, 240, 240);
        g.setColor(color.brighter());
        g.fillRect(60, 60, 120, 120);
        g.dispose();
        return encode(image);
    }

    static StubServer.Raw encode(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Raw("image/png", out.toByteArray());
    }
}
