// Stand-in host: prints what a novice librarian's trade screen draws.
package host;

public final class Example {
    public static void main(String[] args) throws Exception {
        Host host = Host.start(java.nio.file.Files.createTempDirectory("tradeview"));
        host.open(host.librarian());
        host.tick(5);
        System.out.println(host.client.render(0, 0));
        for (int row = 0; row < 6; row++) host.client.mouseScroll(350, 120, -1);
        System.out.println("-- preview panel scrolled to its next page --");
        System.out.println(host.client.render(0, 0));
    }
}
