/*
 * A plain stand-in for the flight simulator, which is a host program and not rebuilt here. It
 * prints the packets that it gets (DSEL, ISET, ISE4) and sends one DATA packet a second from a
 * flight that moves along its heading, little-endian as in com.pelvivex.net.packet.
 *
 * java stubs/XPlaneStandIn.java LISTEN_ADDRESS LISTEN_PORT PACKETS LATITUDE LONGITUDE ALTITUDE_FT
 *     SPEED_KN HEADING [DESTINATION_ADDRESS DESTINATION_PORT]
 *
 * Without a destination it waits for one from an ISET or ISE4 packet.
 */
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class XPlaneStandIn {
    private static volatile InetSocketAddress destination;
    private static volatile int[] groups = {3, 17, 20};

    public static void main(String[] args) throws Exception {
        DatagramSocket socket = new DatagramSocket(
                new InetSocketAddress(InetAddress.getByName(args[0]), Integer.parseInt(args[1])));
        int packets = Integer.parseInt(args[2]);
        double latitude = Double.parseDouble(args[3]);
        double longitude = Double.parseDouble(args[4]);
        float altitude = Float.parseFloat(args[5]);
        float speed = Float.parseFloat(args[6]);
        float heading = Float.parseFloat(args[7]);
        if (args.length > 9) {
            destination = new InetSocketAddress(args[8], Integer.parseInt(args[9]));
        }
        Thread receiver = new Thread(() -> receive(socket));
        receiver.setDaemon(true);
        receiver.start();
        System.out.println("Listening on " + socket.getLocalSocketAddress());
        while (packets > 0) {
            Thread.sleep(1000);
            if (destination == null) {
                continue;
            }
            int[] indices = groups;
            ByteBuffer data = ByteBuffer.allocate(5 + 36 * indices.length).order(ByteOrder.LITTLE_ENDIAN);
            data.put("DATA\0".getBytes("US-ASCII"));
            for (int index : indices) {
                // Only the speed, heading and position fields set below get values; every other
                // field, and every field of any other group, stays zero, unlike the simulator,
                // which reports live data for each selected group.
                float[] values = new float[8];
                if (index == 3) {
                    values[3] = speed;
                } else if (index == 17 || index == 18) {
                    values[2] = heading;
                } else if (index == 20) {
                    values[0] = (float) latitude;
                    values[1] = (float) longitude;
                    values[2] = altitude;
                }
                data.putInt(index);
                for (float value : values) {
                    data.putFloat(value);
                }
            }
            socket.send(new DatagramPacket(data.array(), data.capacity(), destination));
            System.out.printf("DATA to %s: latitude %.6f longitude %.6f altitude %.0f ft%n",
                    destination, latitude, longitude, altitude);
            packets--;
            // One second along the heading: knots to metres, metres to degrees.
            double metres = speed * 1852.0 / 3600.0;
            double radians = Math.toRadians(heading);
            latitude += metres * Math.cos(radians) / 111320.0;
            longitude += metres * Math.sin(radians) / (111320.0 * Math.cos(Math.toRadians(latitude)));
        }
        socket.close();
    }

    private static void receive(DatagramSocket socket) {
        byte[] bytes = new byte[2048];
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(bytes, bytes.length);
                socket.receive(packet);
                ByteBuffer in = ByteBuffer.wrap(bytes, 0, packet.getLength()).order(ByteOrder.LITTLE_ENDIAN);
                String header = text(in, 5);
                if (header.equals("DSEL")) {
                    int[] indices = new int[in.remaining() / 4];
                    for (int i = 0; i < indices.length; i++) {
                        indices[i] = in.getInt();
                    }
                    groups = indices;
                    System.out.println("DSEL groups " + java.util.Arrays.toString(indices));
                } else if (header.equals("ISET") || header.equals("ISE4")) {
                    int index = in.getInt();
                    String address = text(in, 16);
                    String port = text(in, 8);
                    destination = new InetSocketAddress(address, Integer.parseInt(port));
                    System.out.println(header + " index " + index + " destination " + address + ":" + port);
                } else {
                    System.out.println(header + " packet of " + packet.getLength() + " bytes");
                }
            }
        } catch (Exception e) {
            System.out.println("Receiving ended: " + e);
        }
    }

    /** Reads a field of the given width and returns its text up to the first zero. */
    private static String text(ByteBuffer in, int width) throws Exception {
        byte[] field = new byte[Math.min(width, in.remaining())];
        in.get(field);
        return new String(field, "US-ASCII").split("\0", 2)[0];
    }
}
