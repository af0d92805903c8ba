package PrineVel.io;

/** SHELL */
public class MultipartWriter
{
}
