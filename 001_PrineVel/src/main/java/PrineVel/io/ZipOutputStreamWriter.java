package PrineVel.io;

/** SHELL */
public class ZipOutputStreamWriter
{
}
